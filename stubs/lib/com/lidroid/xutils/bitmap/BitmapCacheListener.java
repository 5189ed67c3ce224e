// Stand-in for xUtils 2 com.lidroid.xutils.bitmap.BitmapCacheListener: only the type is used (BitmapGlobalConfig
// keeps the listener it is given; the app calls none of its methods).
package com.lidroid.xutils.bitmap;

public interface BitmapCacheListener {
}
