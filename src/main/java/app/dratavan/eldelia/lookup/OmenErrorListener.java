/*
 * Dialog button handler: whichever button is reported, it calls finish() on what the held
 * OmenSearchFragment's g() returns.
 */
package app.dratavan.eldelia.lookup;

import android.content.DialogInterface;

public final class OmenErrorListener
  implements DialogInterface.OnClickListener {
  public final OmenSearchFragment fragment;

  public OmenErrorListener(OmenSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.fragment.g().finish();
  }
}
