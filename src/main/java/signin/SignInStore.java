/*
 * Keeps a single process-wide store over one shared-preferences file and reads a saved sign-in
 * account from it. getInstance builds the store lazily under a static lock, from the application
 * context, and hands every caller the same object. getDefaultSignInAccount first reads the default
 * account id, then reads the JSON stored under a key built from that id, and passes it to
 * GoogleSignInAccount.Q. Each preference read goes through getString, which holds the per-instance
 * lock.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

import p8.p_2;

public class SignInStore  {
  @GuardedBy("sLk")
  private static SignInStore instance;
  private static final Lock instanceLock = new ReentrantLock();
  @GuardedBy("mLk")
  private final SharedPreferences preferences;
  private final Lock lock = new ReentrantLock();

  SignInStore(Context context) {
    preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
  }

  public static SignInStore getInstance(Context context) {
    p_2.g(context);
    SignInStore store;
    instanceLock.lock();

    try {
      if (instance == null) {
        instance = new SignInStore(context.getApplicationContext());
      }

      store = instance;
    } finally {
      instanceLock.unlock();
    }

    return store;
  }

  /**
   * Joins the prefix and the id with a colon, so ("googleSignInAccount", "42") gives
   * "googleSignInAccount:42".
   */
  private static final String buildKey(String s, String userId) {
    return s + ':' + userId;
  }

  public GoogleSignInAccount getDefaultSignInAccount() {
    String accountId = getString("defaultGoogleSignInAccount");
    // A missing (null) default id and an empty one both mean there is no account.
    if (TextUtils.isEmpty(accountId)) {
      return null;
    }
    String accountJson = getString(buildKey("googleSignInAccount", accountId));
    if (accountJson == null) {
      return null;
    }
    try {
      return GoogleSignInAccount.Q(accountJson);
    } catch (JSONException e) {
      // A stored account that cannot be parsed counts as no account.
      return null;
    }
  }

  protected final String getString(String key) {
    this.lock.lock();

    try {
      return this.preferences.getString(key, null);
    } finally {
      this.lock.unlock();
    }
  }
}
