#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs Maven copied to target/aars
# (classes into target/classes, test AARs into target/test-classes), rewrites the aapt2-only
# syntax in their resources, runs Debian's aapt to make R (app and library packages) and the
# resource apk target/resources.ap_, and links every source file that build/excluded.txt
# does not name, and the stand-ins under stubs/java, into DIR/included-src, the tree javac compiles.
# build/excluded.txt: one path a line, then the reason after '#': "# out: ..." for files that stay out
# (library copies, repeats), "# needs: ..." for files that don't compile yet.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 aar dir, $2 classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out=$T/aar/$name
    if [ ! -e "$out/.done" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
      touch "$out/.done"
    fi
    mkdir -p "$2"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -e "$jar" ] || continue; unzip -q -o "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]
    done
  done
}
unpack $T/aars $T/aar-classes
mkdir -p $T/classes && cp -al -f $T/aar-classes/. $T/classes/
unpack $T/test-aars $T/test-classes

# aapt (v1) refuses some aapt2 syntax that these AARs use
res_args=()
packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/aar/$name
  [ -d "$out/res" ] || continue
  # the old support library is there for its classes only: its resources repeat androidx core's
  case $name in support-compat-*) continue ;; esac
  if [ ! -e "$out/.fixed" ]; then
    find "$out/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[a-z|]+" name="(android:[A-Za-z]+)"\s*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="(android:[A-Za-z]+)" format="[a-z|]+"\s*/>#<attr name="\1"/>#g' {} +
    find "$out/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    touch "$out/.fixed"
  fi
  res_args+=(-S "$out/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

mkdir -p $T/generated-sources/r
r_before=$(md5sum < $T/generated-sources/r/com/melrofen/R.java 2>/dev/null || true)
# assets: the app's and the AARs' (iconify's FontAwesome module ships its font as an asset)
rm -rf $T/assets; mkdir -p $T/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for d in $T/aar/*/assets; do [ -d "$d" ] && cp -rn "$d"/. $T/assets/; done
assets=(-A $T/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.melrofen | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_
# javac inlines R's ids and recompiles only changed sources: when R changes, compile everything again
if [ "$r_before" != "$(md5sum < $T/generated-sources/r/com/melrofen/R.java)" ]; then
  rm -rf $T/classes && mkdir -p $T/classes && cp -al $T/aar-classes/. $T/classes/
fi

# the sources javac compiles: all but those build/excluded.txt names
rm -rf $T/included-src
cp -al src/main/java $T/included-src
[ -d stubs/java ] && cp -al stubs/java/. $T/included-src/
sed -e 's/\s*#.*//' -e '/^\s*$/d' -e "s#^src/main/java/#$T/included-src/#" build/excluded.txt | xargs -r rm -f
