#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied
# (their classes into target/classes, Robolectric's test AARs into target/test-classes), runs aapt to
# make R for the app and for each AAR's package plus the resource apk, and writes Robolectric's
# test_config.properties.
set -e
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar/x"
RES=()
PKGS=()
for kind in main test; do
    dest=$T/classes
    [ $kind = test ] && dest=$T/test-classes
    for aar in "$T"/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        d=$T/aar/x/$name
        if [ ! -d "$d" ]; then
            mkdir -p "$d"
            (cd "$d" && jar xf "$aar")
        fi
        if [ ! -e "$dest/.aar-$name" ]; then
            for j in "$d"/classes.jar "$d"/libs/*.jar; do
                [ -e "$j" ] && (cd "$dest" && jar xf "$j")
            done
            rm -rf "$dest/META-INF"
            touch "$dest/.aar-$name"
        fi
        if [ $kind = main ]; then
            [ -d "$d/res" ] && RES+=(-S "$d/res")
            PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v '^com.sellerex.onecardpassable$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
    -S src/main/res "${RES[@]}" --extra-packages "$EXTRA" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
