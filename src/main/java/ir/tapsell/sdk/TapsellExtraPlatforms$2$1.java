package ir.tapsell.sdk;

/** Hears the answer to TapsellExtraPlatforms$2's permission prompt: requests the ad once granted. */
final class TapsellExtraPlatforms$2$1 implements PermissionRequester.Callback {
    final TapsellExtraPlatforms$2 request;

    TapsellExtraPlatforms$2$1(TapsellExtraPlatforms$2 request) {
        this.request = request;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            TapsellExtraPlatforms.requestAdWithPermission(request.activity, request.zoneId, request.options);
        } else {
            AdListenerHub.instance().onError(request.zoneId, "Permission denied");
        }
    }
}
