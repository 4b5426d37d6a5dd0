/**
 * Stand-in for convenientbanner's OnItemClickListener (bigkoo convenientbanner, not served for the
 * support library): told the position of a clicked banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
