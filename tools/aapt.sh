#!/usr/bin/env bash
# Builds R (the app's package, every AAR package that has resources, and unnamed) and the
# resources package that Robolectric loads, with Debian's aapt. Called by the pom.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar-x" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/aar-res" "$T/generated-sources/r" "$T/aar-classes" "$T/test-classes"
unpack() { # AAR, folder for its classes
    local d="$T/aar-x/$(basename "$1" .aar)"
    unzip -q -o "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'
    done
    return 0
}
for a in "$T"/aar/*.aar; do unpack "$a" "$T/aar-classes"; done
for a in "$T"/aar-test/*.aar; do unpack "$a" "$T/test-classes"; done
args=()
pkgs=(unnamed)
for a in "$T"/aar/*.aar; do
    n=$(basename "$a" .aar)
    d="$T/aar-x/$n"
    # Material is here only for compiling library remnants; aapt v1 can't read its res (<macro>)
    [ "$n" = material ] && continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    cp -r "$d/res" "$T/aar-res/$n"
    # aapt v1 knows neither <id name=".."/> nor android:lStar, nor a format on a framework attr
    find "$T/aar-res/$n" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    args+=(-S "$T/aar-res/$n")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=br.com.lorvidor.brasilia
PROPS
