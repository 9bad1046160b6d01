#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars-*, puts their classes on the class path
# (target/classes, or target/test-classes for test-only ones), makes R and the resource package
# with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=(); packages=()
for aar in "$target"/aars-main/*.aar "$target"/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  main=false; [ -e "$target/aars-main/$name.aar" ] && main=true
  [[ $aar == */aars-test/* ]] && $main && continue
  dir=$target/aar/$name; out=$target/test-classes; $main && out=$target/classes
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  if $main; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=lanvetra.tiktok.booster
PROPS
