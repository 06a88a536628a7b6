#!/usr/bin/env bash
# Unpacks the AARs, makes R and the resource apk with aapt v1, and writes Robolectric's test config.
set -e
T=target
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for f in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$f" .aar)
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  # aapt v1 cannot read two forms that AAPT2-built values files use
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  fi
done
if [ ! -f $T/classes/.aar-classes ]; then
  for j in $T/aar-x/*/classes.jar $T/aar-x/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  touch $T/classes/.aar-classes
fi
if [ ! -f $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $T/aar -newer $T/resources.ap_ | head -1)" ]; then
  packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar-x/*/AndroidManifest.xml | sort -u | paste -sd:)
  res=""
  for r in $T/aar-x/*/res; do [ -d "$r" ] && res="$res -S $r"; done
  aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res $res -J $T/generated-sources/r \
    -F $T/resources.ap_ --extra-packages "$packages"
fi
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixvolix.wallpapper\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
