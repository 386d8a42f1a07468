package com.zaltalix.android.credentials;

import unnamed.CredentialServiceBase;

/**
 * Credential provider service; all behaviour is inherited from its base class.
 */
public final class ZaltaLixCredentialService extends CredentialServiceBase {
}
