/*
 * Picks update gates from an UpdateGateDTO for the current OS, keeping only gates whose
 * versionRange reports being in range. Kind 0 returns one primary gate and kind 1 one secondary
 * gate. Each tries the gate for the running platform first, falls back to the shared gate, and
 * yields null when neither applies. Any other kind returns a new list: the applicable shared gates
 * first, then those of the platform.
 */
package unnamed;

import core.bralalin.utils.updateutils.model.Gate;
import core.bralalin.utils.updateutils.model.GeneralGate;
import core.bralalin.utils.updateutils.model.UpdateGate;
import core.bralalin.utils.updateutils.model.UpdateGateDTO;
import core.bralalin.utils.updateutils.model.VersionRange;
import core.utils.OS;
import core.utils.PlatformUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class UpdateGateFilter implements Function0 {
   public final int kind;
   public final UpdateGateDTO dto;

   public UpdateGateFilter(UpdateGateDTO dto, int kind) {
      this.kind = kind;
      this.dto = dto;
   }

   @Override
   public final Object invoke() {
      final int kind = this.kind;
      // Starts as null. Kinds 0 and 1 return it when nothing matches, and the list branch reuses
      // it to hold the platform's gate list.
      Object o = null;
      final UpdateGateDTO dto = this.dto;
        switch (kind) {
            case 0: {
                // The OS is read once, so at most one of the iOS and Android checks can match. Any
                // other OS value goes straight to the shared gate.
                final OS os = PlatformUtilsKt.currentOs;
                if (os == OS.IOS) {
                    final UpdateGate ios = dto.ios;
                    if (ios != null) {
                        final GeneralGate iosGate = ios.primaryGate;
                        if (iosGate != null) {
                            final VersionRange iosRange = iosGate.versionRange;
                            // A missing section, gate or versionRange, or a range that is not in
                            // range, skips the platform gate and falls through to the shared one.
                            if (iosRange != null && iosRange.isInRange()) {
                                return dto.ios.primaryGate;
                            }
                        }
                    }
                }
                if (os == OS.ANDROID) {
                    final UpdateGate android = dto.android;
                    if (android != null) {
                        final GeneralGate androidGate = android.primaryGate;
                        if (androidGate != null) {
                            final VersionRange androidRange = androidGate.versionRange;
                            if (androidRange != null && androidRange.isInRange()) {
                                return dto.android.primaryGate;
                            }
                        }
                    }
                }
                final UpdateGate shared = dto.shared;
                // Leaving the block through break returns the shared gate. Reaching the end of the
                // block returns o, which is still null here.
                sharedInRange:
                {
                    if (shared != null) {
                        final GeneralGate sharedGate = shared.primaryGate;
                        if (sharedGate != null) {
                            final VersionRange sharedRange = sharedGate.versionRange;
                            if (sharedRange != null) {
                                // Example: on Android, with the android primaryGate out of range
                                // and the shared primaryGate in range, the shared gate is
                                // returned.
                                if (sharedRange.isInRange()) {
                                    break sharedInRange;
                                }
                            }
                        }
                    }
                    return o;
                }
                return dto.shared.primaryGate;
            }
            case 1: {
                // Same order and rules as kind 0, applied to secondaryGate.
                final OS os = PlatformUtilsKt.currentOs;
                if (os == OS.IOS) {
                    final UpdateGate ios2 = dto.ios;
                    if (ios2 != null) {
                        final GeneralGate iosGate = ios2.secondaryGate;
                        if (iosGate != null) {
                            final VersionRange iosRange = iosGate.versionRange;
                            if (iosRange != null && iosRange.isInRange()) {
                                return dto.ios.secondaryGate;
                            }
                        }
                    }
                }
                if (os == OS.ANDROID) {
                    final UpdateGate android2 = dto.android;
                    if (android2 != null) {
                        final GeneralGate androidGate = android2.secondaryGate;
                        if (androidGate != null) {
                            final VersionRange androidRange = androidGate.versionRange;
                            if (androidRange != null && androidRange.isInRange()) {
                                return dto.android.secondaryGate;
                            }
                        }
                    }
                }
                final UpdateGate shared2 = dto.shared;
                // As above, break leads to the shared secondary gate and the fall-through returns
                // null.
                sharedInRange:
                {
                    if (shared2 != null) {
                        final GeneralGate sharedGate = shared2.secondaryGate;
                        if (sharedGate != null) {
                            final VersionRange sharedRange = sharedGate.versionRange;
                            if (sharedRange != null) {
                                if (sharedRange.isInRange()) {
                                    break sharedInRange;
                                }
                            }
                        }
                    }
                    return o;
                }
                return dto.shared.secondaryGate;
            }
            default: {
                // The result is never null. A DTO with no sections gives an empty list.
                final ArrayList list = new ArrayList();
                final UpdateGate shared3 = dto.shared;
                if (shared3 != null) {
                    final List sharedGates = shared3.gates;
                    if (sharedGates != null) {
                        final ArrayList applicable = new ArrayList();
                        // Shared gates keep their order. Gates with a null versionRange are
                        // dropped, and nothing removes duplicates.
                        for (Object item : (Iterable) sharedGates) {
                            final VersionRange range = ((Gate) item).versionRange;
                            if (range != null && range.isInRange()) {
                                applicable.add(item);
                            }
                        }
                        list.addAll(applicable);
                    }
                }
                // Every OS other than iOS reads the android section here, unlike kinds 0 and 1,
                // which match Android explicitly.
                if (PlatformUtilsKt.currentOs == OS.IOS) {
                    final UpdateGate ios3 = dto.ios;
                    if (ios3 != null) {
                        o = ios3.gates;
                    }
                }
                else {
                    final UpdateGate android3 = dto.android;
                    if (android3 != null) {
                        o = android3.gates;
                    }
                }
                // Example: shared gates [A in range, B with null range] and android gates [C in
                // range], on Android, give [A, C].
                if (o != null) {
                    final ArrayList applicable = new ArrayList();
                    for (Object item : (Iterable) o) {
                        final VersionRange range = ((Gate) item).versionRange;
                        if (range != null && range.isInRange()) {
                            applicable.add(item);
                        }
                    }
                    list.addAll(applicable);
                }
                return list;
            }
        }
   }
}
