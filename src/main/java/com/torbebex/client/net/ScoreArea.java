package com.torbebex.client.net;

/**
 * Score bands of the speaking screens: a score above scoreLevel2 is good, above scoreLevel1 is a
 * pass, else bad, drawn in colorLevel3, colorLevel2 and colorLevel1. The home page loads them from
 * the server's score-colour setting; until then they hold the same fallback values it uses.
 */
public class ScoreArea {
    public static int scoreLevel1 = 60;
    public static int scoreLevel2 = 80;
    public static int scoreLevel3 = 90;
    public static String colorLevel1 = "#CC00FF";
    public static String colorLevel2 = "#333333";
    public static String colorLevel3 = "#CC00FF";
}
