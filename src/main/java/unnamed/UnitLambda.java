package unnamed;

import app.deposit.model.DepositModel;
import k.h.a.b;
import k.h.b.e_2;

public final class UnitLambda extends e_2 implements b<DepositModel, k.d> {

    public final static UnitLambda FIRST = new UnitLambda(0);
    public final static UnitLambda SECOND = new UnitLambda(1);

    public UnitLambda(int variant) {
        super(1);
        this.variant = variant;
    }

    public final int variant;

    // Both variants only verify the argument is non-null and return Unit.
    @Override
    public final Object d(Object it) {
        switch (variant) {
            case 0:
                // The cast throws ClassCastException when the argument is not a DepositModel.
                k.h.b.d.d((DepositModel)it, "it");
                return k.d.a;
            case 1:
                k.h.b.d.d((DepositModel)it, "it");
                return k.d.a;
            default:
                // A variant other than 0 or 1 ends here with NullPointerException, because
                // throwing null raises one.
                throw null;
        }
    }
}
