/*
 * A Runnable that copies the listener collection its owner exposes into a new list and calls
 * onQrcodeScanned on each one. Iterating over the copy means a listener that changes the original
 * collection during its callback does not disturb the loop.
 */
package com.tencent.mm.opensdk.diffdev.a;

import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class c implements Runnable
{
  final b a_4;
  c(b owner) {
    this.a_4 = owner;
  }

  @Override
  public final void run()
  {
    List<OAuthListener> localList = new ArrayList();

    localList.addAll(a_4.a_4.ad);
    Iterator localIterator = localList.iterator();
    while (localIterator.hasNext())
    {
      ((OAuthListener)localIterator.next()).onQrcodeScanned();
    }
  }
}
