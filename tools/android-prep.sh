#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Needs Debian's aapt and android-framework-res.
#   $1 project basedir   $2 build directory (target)   $3 framework-res.apk
# In : target/aar-main.txt, target/aar-test.txt - ':'-separated AAR paths written by dependency:build-classpath
# Out: classes of each AAR unpacked into target/classes (main) or target/test-classes (test);
#      R.java for the app and for every AAR package that has resources, in target/generated-sources/aapt;
#      target/android/resources.ap_ - the compiled resources Robolectric loads (test_config.properties).
set -euo pipefail
base=$1; build=$2; fw=$3
work=$build/aar; gen=$build/generated-sources/aapt; out=$build/android

unpack() { # archive destination
  mkdir -p "$2"
  unzip -q -o "$1" -d "$2"
}

rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$out"
res_args=(-S "$base/src/main/res")
pkgs=()
for scope in main test; do
  list=$build/aar-$scope.txt
  [ -s "$list" ] || continue
  classes=$build/classes; [ "$scope" = test ] && classes=$build/test-classes
  IFS=: read -r -a aars < "$list" || true  # the file has no final newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    dir=$work/$scope/$(basename "$aar" .aar)
    unpack "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unpack "$jar" "$classes"; fi
    done
    if [ "$scope" = main ]; then
      if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
      # an R class is needed for every library whose R.txt is not empty
      if [ -s "$dir/R.txt" ]; then
        pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p')
        if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
      fi
    fi
  done
done
rm -f "$build"/classes/META-INF/MANIFEST.MF "$build"/classes/module-info.class \
      "$build"/test-classes/META-INF/MANIFEST.MF "$build"/test-classes/module-info.class

# AARs are built with aapt2; aapt (v1) does not know the <id name="x"/> shorthand: rewrite it
if [ -d "$work/main" ]; then
  find "$work/main" -path '*/res/values*' -name '*.xml' -exec \
    sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
fi

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
echo "aapt: ${#res_args[@]} res args, extra packages: $extra"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$out/resources.ap_"
