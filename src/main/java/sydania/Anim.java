/*
 * Two int constants in the anim group, with consecutive values in alphabetical name order.
 */
package sydania;

/**
 * Resource inclusion for: @anim
 */
public final class Anim {
  public static final int stripe_3ds2_challenge_transition_slide_in = 2130772020;

  public static final int stripe_3ds2_challenge_transition_slide_out = 2130772021;
}
