#!/bin/sh
# Installs the Debian tools the pom calls (only if missing), then
#   ./build.sh                 builds and runs every test
#   ./build.sh start [CLASS [-Dstart.ms=N -Dstart.extra=key=value]]
#                              starts the program under Robolectric (the launcher, or the activity or service CLASS)
set -e
need=""
command -v aapt >/dev/null 2>&1 || need="$need aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || need="$need android-framework-res"
command -v unzip >/dev/null 2>&1 || need="$need unzip"
if [ -n "$need" ]; then apt-get update -qq && apt-get install -y -qq $need; fi
cd "$(dirname "$0")"
if [ "$1" = start ]; then
    cls="${2:-}"; shift; [ $# -gt 0 ] && shift
    exec mvn -B -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false -Dstart="$cls" "$@"
fi
exec mvn -B test "$@"
