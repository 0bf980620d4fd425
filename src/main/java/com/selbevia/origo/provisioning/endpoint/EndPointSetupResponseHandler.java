/*
 * Passes endpoint-setup HTTP responses from ApiClient back to EndPointSetupManager. It holds the
 * manager, the caller's callback and the originating request, all captured at construction, and
 * sends them with each response.
 */
package com.selbevia.origo.provisioning.endpoint;

import com.selbevia.origo.network.ApiClient;
import com.selbevia.origo.provisioning.request.ProvisioningRequest;
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback;

import okhttp3.Response;

final class EndPointSetupResponseHandler implements ApiClient.ResponseListener
{
    private final EndPointSetupManager endPointSetupManager;
    private final OrigoEndPointSetupCallback setupCallback;
    private final ProvisioningRequest request;

    public EndPointSetupResponseHandler(EndPointSetupManager endPointSetupManager, OrigoEndPointSetupCallback setupCallback, ProvisioningRequest endPointSetupTask) {
        this.endPointSetupManager = endPointSetupManager;
        this.setupCallback = setupCallback;
        this.request = endPointSetupTask;
    }

    @Override
    public final void onResponse(int statusCode, Response response, String body)
    {
        // Only the status code and the Response are forwarded, so the body string is dropped here
        // and the manager must read whatever it needs from the Response.
        endPointSetupManager.handleEndPointSetupResponse(setupCallback, request, statusCode, response);
    }
}
