#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aars, puts their classes beside the app's (the
# androidx.test ones apart, for the tests), and runs Debian's aapt to write R for the app and for
# each library package, and the resource package that Robolectric reads.
# Usage: scripts/aapt.sh TARGET FRAMEWORK_RES_APK   (run from the project folder)
set -euo pipefail
target=$1
framework=$2
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/assets" "$gen"
res=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case $name in
        androidx.test*) classes=$target/test-aar-classes ;;
        *) classes=$target/classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # Exit code 11 means the jar held nothing but META-INF.
        [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; }
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A "$target/assets" -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
# The project holds its own Manifest.java; the one aapt writes for the declared permission goes.
rm -f "$gen"/com/zenbevex/pln/mobilelearning/Manifest.java
