#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that target/aars-main.txt and target/aars-test.txt list
# onto the class paths, then builds R (for the app and each library) and the binary resources with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
RES_ARGS=()
PACKAGES=()

unpack() { # $1: list of AAR paths, $2: where their classes go; $3: "res" to link their resources
    mkdir -p "$2"
    for aar in $(tr ':' ' ' < "$1"); do
        local d=$T/aar/$(basename "$aar" .aar)
        rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        [ "$3" = res ] || continue
        if [ -d "$d/res" ]; then
            # aapt 1 reads neither aapt2's <id> nor a format on a reference to a framework attr.
            find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' {} +
            RES_ARGS+=(-S "$d/res")
        fi
        if [ -s "$d/R.txt" ]; then
            PACKAGES+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done
}

unpack $T/aars-main.txt $T/classes res
unpack $T/aars-test.txt $T/test-classes none

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${RES_ARGS[@]}" \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/generated-sources/r -name R.java)

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=id.evlaren.android
PROPS
