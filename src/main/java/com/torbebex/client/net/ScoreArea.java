package com.torbebex.client.net;

/**
 * Process-wide mutable statics; numbers start at 1, strings empty.
 */
public class ScoreArea {
    public static int scoreLevel = 1;
    public static int scoreStep = 1;
    public static int scoreRank = 1;
    public static String scoreLabel = "";
    public static String scoreHint = "";
    public static String scoreTitle = "";
}
