package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The texts of a found device's row: tag 0 its label, tag 1 its address (and that it is busy). */
public final class DeviceRowContent implements Function2 {
    public final LanSyncDevice device;
    public final byte tag;

    public DeviceRowContent(LanSyncDevice device, byte tag) {
        this.device = device;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        String text = tag == 0 ? device.id : device.busy ? device.host + " (busy)" : device.host;
        Texts.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (UiComposer) composer, 0, 0, 0x3FFFE);
        return Unit.INSTANCE;
    }
}
