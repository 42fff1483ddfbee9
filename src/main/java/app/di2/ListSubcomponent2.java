package app.di2;

import app.account.AllPurchasesFragment;
import hi.b_2;

/**
 * Subcomponent bound to AllPurchasesFragment; it declares no members of its own.
 */
public interface ListSubcomponent2 extends b_2<AllPurchasesFragment> {
  interface Factory extends b_2.a_2<AllPurchasesFragment> {
  }
}
