package app.telvimex

/**
 * The SMS opt-in dialog as its module binds it (app/di2/FragmentViewModule).
 */
interface TelviMexView
