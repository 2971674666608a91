package ir.tapsell.sdk;

/** Hears the answer to RequestAdTask's permission prompt: requests the ad once granted. */
final class RequestAdPermissionCallback implements PermissionRequester.Callback {
    final RequestAdTask request;

    RequestAdPermissionCallback(RequestAdTask request) {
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
