// Stand-in for Fragmentation's FragmentAnimator: the animation set of fragment transactions; this stand-in runs none.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
