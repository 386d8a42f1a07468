/*
 * Converts an Android CredentialOption, passed as an untyped argument, into the value built by
 * JsonUtil.createOption from its type, retrieval and candidate-query bundles, system-provider flag
 * and allowed providers.
 */
package unnamed;

import android.content.ComponentName;
import android.credentials.CredentialOption;
import android.os.Bundle;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CredentialOptionConverter
        implements Function1
{
    public CredentialOptionConverter(){
    }


    @Override
    public final Object invoke(Object object) {
        CredentialOption option = (CredentialOption)object;
        String fieldName = option.getType();
        // Each getClass() call throws NullPointerException when the platform returns null, so a
        // missing field fails here before createOption runs.
        fieldName.getClass();
        Bundle bundle = option.getCredentialRetrievalData();
        bundle.getClass();
        Bundle bundle2 = option.getCandidateQueryData();
        bundle2.getClass();
        boolean systemProviderRequired = option.isSystemProviderRequired();
        Set<ComponentName> set = option.getAllowedProviders();
        set.getClass();

        Object fieldValue = JsonUtil.createOption(fieldName, bundle, bundle2, systemProviderRequired, set);
        return fieldValue;
    }
}
