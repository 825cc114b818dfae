#!/usr/bin/env bash
# Build step that the pom runs in generate-sources. Maven puts no AAR on a class path, so each AAR
# that copy-dependencies left in target/aars is unpacked, and its classes.jar goes into
# target/classes. Then Debian's aapt links the app's res with every library's res: it writes the R
# sources (the libraries' own R classes too, through --extra-packages) and the resource apk that
# Robolectric loads with the manifest (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
mkdir -p target/classes target/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
