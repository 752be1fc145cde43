#!/usr/bin/env bash
# Dev helper: compile the program's roots (ThisApplication, the manifest's components, every
# *_ViewBinding, Glide's module hook) with the source path, so javac compiles exactly what they
# reach, and print its errors. Usage: build/javac-main.sh [OUT]
cd "$(dirname "$0")/.."
out=${1:-/tmp/javac-main}; mkdir -p "$out"
src=src/main/java/com/calrolio/android
roots="$src/ThisApplication.java src/main/java/com/bumptech/glide/GeneratedAppGlideModuleImpl.java"
for c in $(grep -oE 'android:name="\.[A-Za-z.]+"' src/main/AndroidManifest.xml | cut -d'"' -f2 | sed 's#^\.##; s#\.#/#g'); do
  roots="$roots $src/$c.java"
done
# ButterKnife finds a binding by name; build the bindings of the classes that are reached
for f in $(find $src -name '*_ViewBinding.java'); do
  host=$(basename "$f" _ViewBinding.java); host=${host%%\$*}
  grep -qx "$(dirname "${f#$src/}")/$host.java" /work/notes/main_files.txt 2>/dev/null && roots="$roots $f"
done
javac ${JAVAC_EXTRA:-} -nowarn -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -proc:none -Xprefer:source -XDshould-stop.ifError=FLOW \
  -cp "target/classes:$(cat target/cp.txt)" -sourcepath src/main/java:stubs/sdk:target/generated-sources/r \
  -d "$out" target/generated-sources/r/com/calrolio/android/R.java $roots 2>&1
