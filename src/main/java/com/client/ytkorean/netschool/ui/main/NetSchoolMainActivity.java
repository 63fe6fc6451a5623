package com.client.ytkorean.netschool.ui.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The net school's host screen, which the live class returns to when it closes. Only the class
 * for now: its content (the hub, the route /NetSchool/NetSchoolMain) comes with the hub's part.
 */
public class NetSchoolMainActivity extends AppCompatActivity {
}
