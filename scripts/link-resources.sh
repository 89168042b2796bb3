#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aar, puts their classes in target/classes,
# their assets in target/assets, and links all resources with Debian's aapt into
# target/generated-sources/r (R.java) and target/resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-x"
mkdir -p "$t/aar-x" "$t/classes" "$t/assets" "$t/generated-sources/r"
res=()
pkgs=()
for a in "$t"/aar/*.aar "$t"/aar/*.apklib; do
    d="$t/aar-x/$(basename "${a%.*}")"
    unzip -qo "$a" -d "$d"
    if [ "${a##*.}" = apklib ]; then
        # An apklib ships sources (compiled by Maven from $d/src) and an old support-v4 jar that
        # stays out; these three classes don't compile against today's Android and aren't used.
        rm -f "$d"/src/com/viewpagerindicator/{IcsLinearLayout,IconPageIndicator,TabPageIndicator}.java
    else
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$t/classes"; fi
        done
    fi
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
rm -rf "$t/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -A "$t/assets" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
