package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class AssetRequestHandler extends RequestHandler {
  /** Length of the "file:///android_asset/" prefix that handled uris begin with. */
  private static final int ASSET_PREFIX_LENGTH = 22;

  private final Context context;
  private final Object lock = new Object();
  private AssetManager assetManager;

  AssetRequestHandler(Context context) {
    this.context = context;
  }

  static String getAssetPath(Request request) {
    return request.uri.toString().substring(ASSET_PREFIX_LENGTH);
  }

  @Override public boolean canHandleRequest(Request request) {
    Uri uri = request.uri;
    // Matches only file uris whose first path segment is android_asset; the empty check avoids an
    // index error on uris with no path.
    return ("file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
    if (assetManager == null) {
      synchronized (lock) { // double-lock
        if (assetManager == null) {
          assetManager = context.getAssets();
        }
      }
    }

    okio.Source source =
        okio.Okio.source(assetManager.open(getAssetPath(request)));
    return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
  }
}
