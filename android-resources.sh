#!/usr/bin/env bash
# Android build steps that Maven lacks, run by pom.xml in generate-sources with Debian's aapt2
# (packages aapt and android-framework-res): unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes in target/classes, compiles their resources and the app's,
# links them into target/android/app.ap_ with R classes for the libraries, and writes the
# test_config.properties through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")"
top=$(pwd)
out=target/android
rm -rf "$out" target/generated-sources/r
mkdir -p "$out/flat" "$out/aars" target/classes target/generated-sources/r target/test-classes/com/android/tools
packages=()
overlays=()
for aar in target/aars/*.aar; do
  dir="$out/aars/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/flat/$(basename "$dir").zip"
    overlays+=(-R "$out/flat/$(basename "$dir").zip")
  fi
done
aapt2 compile --dir src/main/res -o "$out/flat/app.zip"
# The committed R.java holds the app's ids; aapt2 keeps them as stable ids.
awk '/static final class/ { type = $5 }
     /public static int/ { sub(";", "", $6); printf "com.zalroria.tasker:%s/%s = 0x%08x\n", type, $4, $6 }' \
  src/main/java/com/zalroria/tasker/R.java > "$out/stable-ids.txt"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay --warn-manifest-validation \
  --java target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --stable-ids "$out/stable-ids.txt" -o "$out/app.ap_" "${overlays[@]}" -R "$out/flat/app.zip"
rm target/generated-sources/r/com/zalroria/tasker/R.java
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/$out/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.zalroria.tasker
PROPS
