#!/usr/bin/env bash
# Starts the server stand-in on 127.0.0.1:${PORT:-8080}, then the app under Robolectric
# (src/test/java/sc/stamp/briralix/template/StartApp.kt): prints the screen's texts and saves
# target/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8080}
python3 stubs/server/server.py --port "$PORT" 2>/dev/null &
SERVER=$!
trap 'kill $SERVER' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dbriralix.serverUrl="http://127.0.0.1:$PORT/"
