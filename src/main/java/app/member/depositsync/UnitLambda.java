/*
 * A one-argument Kotlin function over DepositModel whose two shared instances differ only in the
 * integer variant that picks the switch branch.
 */
package app.member.depositsync;

import app.deposit.model.DepositModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda<Unit> implements Function1<DepositModel, Unit> {

    public final static UnitLambda FIRST = new UnitLambda(0);
    public final static UnitLambda SECOND = new UnitLambda(1);

    public UnitLambda(int variant) {
        // The 1 passed to Lambda is the function's arity, matching the single parameter of
        // Function1.
        super(1);
        this.variant = variant;
    }

    public final int variant;

    // Both variants only verify the argument is non-null and return Unit.
    @Override
    public final Unit invoke(DepositModel it) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
