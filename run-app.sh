#!/bin/sh
# Starts the stand-in server and the app (MainActivity) under Robolectric, prints the texts on screen
# after each step and writes screenshots to app/target/screenshots/run-app-*.png.
#   ./run-app.sh                        # the start screen
#   ./run-app.sh "Text one" "Text two"  # then click those texts one after the other
#   ./run-app.sh "Label=value"          # a step Label=value types value into the field labelled Label
#   STEPS=steps.txt ./run-app.sh        # then take the steps appended to steps.txt, one a line, until quit
#   SIGN_IN=true OPEN=accountPage ./run-app.sh   # sign in as the seed player, open a page id first
case "$STEPS" in /*|"") ;; *) STEPS="$PWD/$STEPS" ;; esac
cd "$(dirname "$0")"
clicks=""
for c in "$@"; do clicks="${clicks:+$clicks,}$c"; done
exec mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false -Dmadslots.click="$clicks" -Dmadslots.signIn="$SIGN_IN" -Dmadslots.open="$OPEN" -Dmadslots.steps="$STEPS"
