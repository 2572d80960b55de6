#!/usr/bin/env bash
# The start: runs the app under Robolectric as a user opens it (see README).
#   bash src/build/start.sh [ActivityClass [key=value,key:int=1,...]]   (USER_ID=<id> to start signed in)
# The backend stand-in (stubs/server) comes up on a loopback port first; hosts that the code names
# in full URLs resolve to 127.0.0.1 (stubs/server/hosts, through the pom's argLine). A PNG of the window is written to
# target/start.png where Robolectric's native graphics load (x86_64).
set -euo pipefail
cd "$(dirname "$0")/../.."
GM=""
[ "$(uname -m)" = x86_64 ] && GM="-Drobolectric.graphicsMode=NATIVE"
BASE=$(sed -n 's:.*<argLine>\(-D[^<]*\)</argLine>.*:\1:p' pom.xml | head -1 | sed "s#\${project.basedir}#$PWD#")
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -DtrimStackTrace=false -Dsurefire.useFile=false \
  "-DargLine=$BASE $GM -Dactivity=${1:-} -Dextras=${2:-} -Duser=${USER_ID:-}"
