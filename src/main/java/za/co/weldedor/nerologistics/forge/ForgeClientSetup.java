/*
 * Wires the client side of the mod into Forge: init subscribes two listeners, one to the client
 * setup event on the mod's bus group and one to the renderer-registration event on its static bus.
 * When client setup fires, screen registration is deferred onto the main thread, where each mod
 * menu type is bound to a factory that builds its matching screen from the menu, the player
 * inventory and the title. The renderer listener binds the delivery drone entity type to its
 * renderer constructor. Nothing here happens until init is called, so it has to be called before
 * those events fire.
 */
package za.co.weldedor.nerologistics.forge;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import za.co.weldedor.nerologistics.client.AutoCrafterScreen;
import za.co.weldedor.nerologistics.client.BufferScreen;
import za.co.weldedor.nerologistics.client.CellConfigScreen;
import za.co.weldedor.nerologistics.client.DeliveryDroneRenderer;
import za.co.weldedor.nerologistics.client.DriveBayScreen;
import za.co.weldedor.nerologistics.client.DronePortScreen;
import za.co.weldedor.nerologistics.client.FilterScreen;
import za.co.weldedor.nerologistics.client.LogisticsProcessorScreen;
import za.co.weldedor.nerologistics.client.StorageRequestScreen;
import za.co.weldedor.nerologistics.client.StorageTerminalScreen;
import za.co.weldedor.nerologistics.menu.AutoCrafterMenu;
import za.co.weldedor.nerologistics.menu.BufferMenu;
import za.co.weldedor.nerologistics.menu.CellConfigMenu;
import za.co.weldedor.nerologistics.menu.DriveBayMenu;
import za.co.weldedor.nerologistics.menu.DronePortMenu;
import za.co.weldedor.nerologistics.menu.FilterMenu;
import za.co.weldedor.nerologistics.menu.LogisticsProcessorMenu;
import za.co.weldedor.nerologistics.menu.StorageRequestMenu;
import za.co.weldedor.nerologistics.menu.StorageTerminalMenu;
import za.co.weldedor.nerologistics.registry.ModEntities;
import za.co.weldedor.nerologistics.registry.ModMenuTypes;

public final class ForgeClientSetup {

    /**
     * Holds only static members and is never instantiated.
     */
    private ForgeClientSetup() {}

    /**
     * Only subscribes; the setup event's bus is looked up per bus group, while the renderer event
     * is reached through its single static BUS, and no screen or renderer exists until Forge fires
     * those events.
     */
    public static void init(BusGroup modBusGroup) {
        FMLClientSetupEvent.getBus(modBusGroup).addListener(ForgeClientSetup::onClientSetup);
        EntityRenderersEvent.RegisterRenderers.BUS.addListener(ForgeClientSetup::onRegisterEntityRenderers);
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs registerScreens later on the main thread, because mod setup events may
        // be dispatched off it and MenuScreens keeps one shared map of screen factories.
        event.enqueueWork(ForgeClientSetup::registerScreens);
    }

    /**
     * Each .get() resolves an already registered menu type, which is why this runs from client
     * setup, after registration, and not during init.
     */
    private static void registerScreens() {
        // The lambda parameters are typed explicitly so the factory's menu type matches each
        // registered type, e.g. STORAGE_REQUEST produces a StorageRequestMenu handed straight to
        // StorageRequestScreen with the same inventory and title.
        MenuScreens.register(ModMenuTypes.STORAGE_REQUEST.get(),
                (StorageRequestMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                        net.minecraft.network.chat.Component title) -> new StorageRequestScreen(menu, inventory, title));
        MenuScreens.register(ModMenuTypes.FILTER.get(),
                (FilterMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                        net.minecraft.network.chat.Component title) -> new FilterScreen(menu, inventory, title));
        MenuScreens.register(ModMenuTypes.AUTO_CRAFTER.get(),
                (AutoCrafterMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                        net.minecraft.network.chat.Component title) -> new AutoCrafterScreen(menu, inventory, title));
        MenuScreens.register(ModMenuTypes.BUFFER.get(),
                (BufferMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                        net.minecraft.network.chat.Component title) -> new BufferScreen(menu, inventory, title));
        MenuScreens.register(ModMenuTypes.DRONE_PORT.get(),
                (DronePortMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                        net.minecraft.network.chat.Component title) -> new DronePortScreen(menu, inventory, title));
        MenuScreens.register(ModMenuTypes.DRIVE_BAY.get(),
                (DriveBayMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                        net.minecraft.network.chat.Component title) -> new DriveBayScreen(menu, inventory, title));
        MenuScreens.register(ModMenuTypes.CELL_CONFIG.get(),
                (CellConfigMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                        net.minecraft.network.chat.Component title) -> new CellConfigScreen(menu, inventory, title));
        MenuScreens.register(ModMenuTypes.STORAGE_TERMINAL.get(),
                (StorageTerminalMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                        net.minecraft.network.chat.Component title) -> new StorageTerminalScreen(menu, inventory, title));
        MenuScreens.register(ModMenuTypes.LOGISTICS_PROCESSOR.get(),
                (LogisticsProcessorMenu menu, net.minecraft.world.entity.player.Inventory inventory,
                        net.minecraft.network.chat.Component title) -> new LogisticsProcessorScreen(menu, inventory, title));
    }

    private static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // DeliveryDroneRenderer::new acts as the provider; Forge calls it later with a renderer
        // context to build the renderer, not at this point.
        event.registerEntityRenderer(ModEntities.DELIVERY_DRONE.get(), DeliveryDroneRenderer::new);
    }
}
