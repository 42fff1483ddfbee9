package app.account

/*
 * ReviewPromptFrequency defines how often an in-app review prompt
 * may be shown to the user.
 */
enum class ReviewPromptFrequency {
  // Default frequency
  DEFAULT,

  // Allows the in-app review to be prompted after every class
  AFTER_EVERY_CLASS,

  // Limits in-app review prompting to once a week
  ONCE_A_WEEK,

  // Limits in-app review prompting to once a month
  ONCE_A_MONTH,
}
