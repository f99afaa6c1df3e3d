// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** Fired on each mod bus on a physical client; the enqueued work runs after every mod's setup. */
public class FMLClientSetupEvent extends Event {
	private final List<Runnable> work = new ArrayList<>();

	public CompletableFuture<Void> enqueueWork(Runnable task) {
		CompletableFuture<Void> done = new CompletableFuture<>();
		work.add(() -> {
			task.run();
			done.complete(null);
		});
		return done;
	}

	/** The loader runs this on its main thread once setup is over. */
	public void runEnqueuedWork() {
		work.forEach(Runnable::run);
	}
}
