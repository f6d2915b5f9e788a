// Stand-in for the RecyclerView animators library's FadeInAnimator: the support library's
// DefaultItemAnimator, which fades added items in and removed items out.
package jp.wasabeef.recyclerview.animators

import android.support.v7.widget.DefaultItemAnimator

class FadeInAnimator : DefaultItemAnimator()
