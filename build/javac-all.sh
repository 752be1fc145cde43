#!/usr/bin/env bash
# Dev helper: compile the given source files (default: all of src/main/java) against the
# Maven class path, into a scratch dir, printing javac's errors. Usage: build/javac-all.sh [OUT] [FILES...]
cd "$(dirname "$0")/.."
out=${1:-/tmp/javac-all}; shift || true
mkdir -p "$out"
if [ $# -eq 0 ]; then set -- $(find src/main/java stubs/sdk -name '*.java'); fi
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -proc:none -implicit:none \
  -cp "target/classes:$(cat target/cp.txt)" -sourcepath src/main/java:stubs/sdk:target/generated-sources/r \
  -d "$out" target/generated-sources/r/com/calrolio/android/R.java "$@" 2>&1
