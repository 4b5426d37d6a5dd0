/**
 * Stand-in for convenientbanner's CBViewHolderCreator (bigkoo convenientbanner, not served for the
 * support library): gives ConvenientBanner a new Holder for each page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Holder createHolder();
}
