// Stand-in for xUtils 2 com.lidroid.xutils.bitmap.download.Downloader: only the type is used (BitmapGlobalConfig
// keeps the downloader it is given; the app calls none of its methods, and BitmapUtils downloads itself).
package com.lidroid.xutils.bitmap.download;

public abstract class Downloader {
}
