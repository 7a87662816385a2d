#!/usr/bin/env bash
# build-res.sh: run by Maven (generate-sources) in target/. Maven puts no AAR on a class path, so this
# unpacks the copied AARs (their classes into target/classes, the test ones into target/test-aar-classes),
# then runs Debian's aapt: R.java for the app and for each AAR with resources, and target/resources.apk
# (res/ and assets/) with the test_config.properties that tells Robolectric where they are.
set -eu
base=$1 frameworkres=$2 package=com.pellafen.girlhairstyle.flower.crown.photo
unpack() {
  mkdir -p "$2" "$3"
  for a in "$1"/*.aar; do
    d=$2/$(basename "$a" .aar); mkdir -p "$d"; (cd "$d" && jar xf "$a")
    if [ -f "$d/classes.jar" ]; then (cd "$3" && jar xf "$d/classes.jar"); fi
  done
}
unpack "$PWD/aars" "$PWD/aar" "$PWD/classes"
unpack "$PWD/test-aars" "$PWD/test-aar" "$PWD/test-aar-classes"
res=(); pkgs=()
for d in aar/*; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$frameworkres" -J generated-sources/r -F resources.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.apk" "$package" > test-classes/com/android/tools/test_config.properties
