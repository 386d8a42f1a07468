/*
 * Turns a view model and an opcode into a no-argument callback whose invoke runs one action:
 * navigating between lock states, popping navigation, calling the native layer with the vault
 * handle, or toggling view-model flags. Side-effect-only actions return Unit; the others return
 * what the native call or parser produced, such as a parsed sync change, passphrase status or
 * account info. Several opcodes share a behaviour, for instance 1, 3 and 21 all pop navigation and
 * 19 and 23 both navigate to the unlock state.
 */
package unnamed;

import com.zaltalix.android.core.Native;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NativeCommandRunner implements Function0 {
    public final VaultViewModel controller;
    /**
     * Chooses the action in invoke; values above 27 take the default branch, which toggles the
     * creating flag like 28.
     */
    public final byte opcode;

    public NativeCommandRunner(VaultViewModel controller, byte opcode) {
        this.controller = controller;
        this.opcode = opcode;
    }

    @Override
    public final Object invoke() {
        Object result;
        VaultViewModel vm = this.controller;
        Unit unit = Unit.INSTANCE;
        LockState.Unlock open = LockState.Unlock.INSTANCE;
        Map<String, Object> map;
        switch (this.opcode) {
            case 0:
                vm.navigate(LockState.Welcome.INSTANCE);
                result = unit;
                break;
            case 1:
                vm.popNavigation();
                result = unit;
                break;
            case 2:
                vm.navigate(LockState.Settings.INSTANCE);
                result = unit;
                break;
            case 3:
                vm.popNavigation();
                result = unit;
                break;
            case 4:
                vm.refreshAll();
                result = unit;
                break;
            case 5:
                // The native sync result goes through SyncBridge.parseChange, and that parsed
                // value is returned instead of Unit.
                result = SyncBridge.parseChange(Native.sync(vm.vault.handle));
                break;
            case 6:
                Native.lanDisable(vm.vault.handle);
                result = unit;
                break;
            case 7:
                Native.lanDisable(vm.vault.handle);
                result = unit;
                break;
            case 8:
                SyncBridge core = vm.vault;
                // The current text of the LAN input field is read at call time, so the value
                // present when the callback fires is what gets sent.
                String lanText = vm.lanInput.getValue();
                Native.lanStart(core.handle, lanText);
                result = unit;
                break;
            case 9:
                result = Native.unopenedDownload(vm.vault.handle);
                break;
            case 10:
                // Passphrase commands take a name and a byte payload; "close" here and "later" in
                // case 17 both send an empty payload.
                Native.passphraseCommand(vm.vault.handle, "close", new byte[0]);
                result = unit;
                break;
            case 11:
                result = vm.vault.getPassphraseStatus();
                break;
            case 12:
                result = Native.discardDownload(vm.vault.handle);
                break;
            case 13:
                Native.dismissCompromise(vm.vault.handle);
                result = unit;
                break;
            case 14:
                String json = Native.onlineDevices(vm.vault.handle);
                // Throws NullPointerException if the native layer returns null JSON, before any
                // parsing.
                json.getClass();
                map = JsonUtil.parseObject(json);
                AccountInfo devices;
                // When parseObject gives null, a no-argument AccountInfo is returned instead of
                // null.
                if (map == null) {
                    devices = new AccountInfo();
                } else {
                    String error = JsonUtil.getString(map, "error");
                    Iterable devicesList = JsonUtil.getList(map, "devices");
                    // Each device entry is converted with parseDevice into a list presized from
                    // the source, keeping the order of devices.
                    ArrayList mappedList = new ArrayList(CollectionUtil.sizeOrDefault(devicesList));
                    for(Map m : (Iterable<Map>) devicesList) {
                        Object plan = JsonUtil.parseDevice(m);
                        mappedList.add(plan);
                    }
                    Object loggedOut = JsonUtil.getBoolean(map, "logged_out");
                    // Only a Boolean TRUE counts as logged out; a missing key or any other value
                    // gives false.
                    boolean isLoggedOut = BooleanUtil.areEqual(loggedOut, Boolean.TRUE);
                    Map mappedLock = JsonUtil.getMap(map, "lock");
                        LockPeriod lock = null;
                        // The lock period is built only when a lock object is present, and stays
                        // null otherwise.
                        if(mappedLock != null) {
                            String began = JsonUtil.getString(mappedLock, "began");
                            String ends = JsonUtil.getString(mappedLock, "ends");
                            lock = new LockPeriod(began, ends);
                        }
                        devices = new AccountInfo(error, mappedList, isLoggedOut, lock);
                    }
                result = devices;
                break;
            case 15:
                Native.logout(vm.vault.handle);
                result = unit;
                break;
            case 16:
                result = SyncBridge.parseChange(Native.replaceOnlineCopy(vm.vault.handle));
                break;
            case 17:
                Native.passphraseCommand(vm.vault.handle, "later", new byte[0]);
                result = unit;
                break;
            case 18:
                result = vm.vault.getPassphraseStatus();
                break;
            case 19:
                vm.navigate(open);
                result = unit;
                break;
            case 20:
                vm.setUseBackupPassphrase(true);
                result = unit;
                break;
            case 21:
                vm.popNavigation();
                result = unit;
                break;
            case 22:
                vm.navigate(LockState.Devices.INSTANCE);
                result = unit;
                break;
            case 23:
                vm.navigate(open);
                result = unit;
                break;
            case 24:
                vm.submitPairingRequest(true);
                result = unit;
                break;
            case 25:
                vm.submitPairingRequest(false);
                result = unit;
                break;
            case 26:
                vm.submitRetry(true);
                result = unit;
                break;
            case 27:
                vm.submitRetry(false);
                result = unit;
                break;
            case 28:
                // Flips the creating flag from its current value, so two calls restore it.
                vm.isCreating().setValue(!vm.creating());
                result = unit;
                break;
            default:
                vm.isCreating().setValue(!vm.creating());
                result = unit;
                break;
        }
        return result;
    }
}
