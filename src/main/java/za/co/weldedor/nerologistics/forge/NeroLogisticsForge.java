/*
 * Serves as the Forge entry point, whose constructor runs once when the mod loads and brings up
 * shared state, registries, capabilities, networking and telemetry in that order. It then hooks
 * server events: after each server tick it records the server and advances shipments, on server
 * stop it resets shared state, and it registers commands with the dispatcher. Client wiring is
 * added only on a physical client.
 */
package za.co.weldedor.nerologistics.forge;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import za.co.weldedor.nerologistics.NeroLogisticsCommon;
import za.co.weldedor.nerologistics.command.NeroLogisticsCommands;
import za.co.weldedor.nerologistics.lifecycle.ServerStateReset;
import za.co.weldedor.nerologistics.link.NeroLogisticsLinkModule;
import za.co.weldedor.nerologistics.registry.ForgeRegistrationFactory;
import za.co.weldedor.nerologistics.ship.ShipmentManager;
import za.co.weldedor.nerologistics.telemetry.NeroLogisticsTelemetry;

@Mod("nerologistics")
public final class NeroLogisticsForge {

    public NeroLogisticsForge(FMLJavaModLoadingContext context) {
        NeroLogisticsCommon.LOGGER.info("[NeroLogistics] Forge bootstrap");
        BusGroup modBusGroup = context.getModBusGroup();
        NeroLogisticsCommon.init();
        ForgeRegistrationFactory.registerAll(modBusGroup);
        NeroLogisticsForgeCapabilities.register();
        ForgeNetwork.register();
        NeroLogisticsTelemetry.init();
        // Post fires after the server's own tick work; the server is remembered before
        // ShipmentManager.tick runs, so both receive the same instance within a tick.
        TickEvent.ServerTickEvent.Post.BUS.addListener(event -> {
            NeroLogisticsLinkModule.rememberServer(event.server());
            ShipmentManager.tick(event.server());
        });
        ServerStoppedEvent.BUS.addListener(event -> ServerStateReset.serverStopped());
        RegisterCommandsEvent.BUS.addListener(event -> NeroLogisticsCommands.register(event.getDispatcher()));
        // Checks the physical side so ForgeClientSetup, and the screen and renderer classes it
        // references, are never loaded on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ForgeClientSetup.init(modBusGroup);
        }
    }
}
