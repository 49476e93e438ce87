/*
 * Dialog button handler: whichever button is reported, it calls finish() on what the held
 * EnglishSearchFragment's g() returns.
 */
package app.dratavan.eldelia.lookup;

import android.content.DialogInterface;

public final class EnglishErrorListener
  implements DialogInterface.OnClickListener {
  public final EnglishSearchFragment fragment;

  public EnglishErrorListener(EnglishSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.fragment.g().finish();
  }
}
