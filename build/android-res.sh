#!/usr/bin/env bash
# Compiles the Android resources with Debian's aapt: the app's res/ plus every AAR's res/,
# into target/resources.ap_ and the R classes of the app and of each package that imports R.
# Puts each AAR's classes.jar into target/classes, and tells Robolectric where the apk is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.prinetra.university com.prinetra.university.common_work com.prinetra.university.component_consult
com.prinetra.university.component_form com.prinetra.university.component_match com.prinetra.university.component_user
com.prinetra.university.componet_univ"
R2_PACKAGES="com.prinetra.university.common_work com.prinetra.university.component_form com.prinetra.university.component_match"

mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=(-S src/main/res)
packages=$APP_PACKAGES
for file in $(find $T/aar -name '*.aar' | sort); do
  dir=${file%.aar}
  [ -d "$dir" ] || unzip -qo "$file" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" >/dev/null 2>&1 || true
  aar=$dir/AndroidManifest.xml
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $T/classes -x "META-INF/*" >/dev/null 2>&1 || true; fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar" | head -1)"
done
extra=$(echo $packages | tr ' ' '\n' | sort -u | paste -sd:)

rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

for p in $R2_PACKAGES; do
  d=$T/generated-sources/r/${p//.//}
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.prinetra.baokao
PROPS
