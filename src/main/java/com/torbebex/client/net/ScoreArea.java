package com.torbebex.client.net;

/**
 * Process-wide score bands of the speaking screens: above scoreStep is good, above scoreLevel is a
 * pass, the rest is weak; scoreTitle, scoreHint and scoreLabel are their colours. They start at
 * the values the score-colour request falls back to, as no screen may colour a score before it.
 */
public class ScoreArea {
    public static int scoreLevel = 60;
    public static int scoreStep = 80;
    public static int scoreRank = 90;
    public static String scoreLabel = "#CC00FF";
    public static String scoreHint = "#333333";
    public static String scoreTitle = "#CC00FF";
}
