#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Needs: apt-get install aapt android-framework-res unzip.
# In : target/aar-files/{main,test}/*.aar  (maven-dependency-plugin:copy-dependencies)
# Out: target/classes       <- classes.jar + libs/*.jar of every main-scope AAR
#      target/test-classes  <- same for test-scope AARs (androidx.test:monitor, espresso-idling-resource)
#      target/generated-sources/r/**/R.java   app package + every library package that has an R.txt
#      target/resources.ap_  binary resource apk for Robolectric (android_resource_apk)
set -euo pipefail
cd "$1"                                   # ${project.basedir}
T=target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

# 1. unpack AARs; their jars' contents go into the output dirs (on every class path Maven builds)
for scope in main test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for f in "$T/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$T/aar/$scope/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
  done
done

# 2. aapt: app res first (wins), then stubs/res, then each AAR's res as an overlay; R for the app,
#    for com.alvilia.httplibrary (the library's code imports its R from there), for each package that
#    stubs/r-packages.txt names (replacements that read their own R) and for each AAR package
S=(-S src/main/res)
[ -d stubs/res ] && S+=(-S stubs/res)
PKGS=(com.alvilia.httplibrary)
[ -f stubs/r-packages.txt ] && while read -r p; do [ -n "$p" ] && PKGS+=("$p"); done < stubs/r-packages.txt
for d in "$T"/aar/main/*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then             # the library's code reads its own <package>.R
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  fi
done
X=(); [ ${#PKGS[@]} -gt 0 ] && X=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)")
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${S[@]}" "${A[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  "${X[@]}" \
  -F "$T/resources.ap_"
