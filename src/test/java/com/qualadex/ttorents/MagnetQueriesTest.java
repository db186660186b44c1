package com.qualadex.ttorents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.qualadex.ttorents.orm.room.models.MagnetRoom;
import com.qualadex.ttorents.orm.room.repository.MagnetRepository;
import com.qualadex.ttorents.service.Host;
import com.qualadex.ttorents.viewmodel.MagnetViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MagnetQueriesTest {

    static final String TRENDING = "tamil-movies-25Dec";
    static final String RARE = "rare-movie-picks-in-true-hd-25Dec";

    private Application app;
    private MagnetRepository repo;

    /** Room refuses the main thread, which is the test's: blocking calls run on a worker. */
    static <T> T bg(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }

    static MagnetRoom row(String name, String key, String table, long time) {
        MagnetRoom m = new MagnetRoom();
        m.setMovieName(name);
        m.setKey(key);
        m.setTableName(table);
        m.setTimeStamp(time);
        m.setMagnetLink("magnet:?xt=urn:btih:" + Math.abs(name.hashCode()));
        m.setImageUrl("/no/such/poster.jpg");
        return m;
    }

    static void insert(Application app, MagnetRoom... rows) throws Exception {
        bg(() -> {
            new MagnetRepository(app).insertAll(rows);
            return null;
        });
    }

    static List<String> names(List<MagnetRoom> rows) {
        List<String> names = new ArrayList<>();
        for (MagnetRoom m : rows) names.add(m.getMovieName());
        return names;
    }

    @Before
    public void setUp() throws Exception {
        Host.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        repo = new MagnetRepository(app);
    }

    // MagnetViewModel: each fragment code picks its language filter, one row per key; others query by table name
    @Test
    public void viewModelCodesPickLanguageQueriesOneRowPerKey() throws Exception {
        insert(app, row("E Eng 720p", "E", TRENDING, 2), row("E English 1080p", "E", TRENDING, 1),
                row("H Hindi", "H", TRENDING, 3), row("T Telugu", "T", TRENDING, 4),
                row("D Tamil + Malayalam", "D", TRENDING, 5), row("D2 Dubbed", "D2", TRENDING, 6),
                row("M Tamil", "M", TRENDING, 7), row("M Tamil HD", "M", TRENDING, 8),
                row("K Kannada", "K", TRENDING, 9), row("R Restored", "R", RARE, 10));
        assertEquals("[D, D2]", keys("dubbed-movies-collections-06Feb"));
        assertEquals("[E]", keys("english_audio_movie"));
        assertEquals("[H]", keys("hindi_audio_movie"));
        assertEquals("[T]", keys("telugu_audio_movie"));
        assertEquals("[M, R]", keys("tamil_only_movie"));
        assertEquals("[D, D2, E, H, K, M, T]", keys(TRENDING));
        assertEquals("[R]", keys(RARE));
    }

    private String keys(String code) throws Exception {
        LiveData<List<MagnetRoom>> live = new MagnetViewModel(app, code).getAllMagnets();
        List<List<MagnetRoom>> got = new ArrayList<>();
        live.observeForever(got::add);
        Host.awaitMain(() -> !got.isEmpty());
        TreeSet<String> keys = new TreeSet<>();
        for (MagnetRoom m : got.get(0)) keys.add(m.getKey());
        assertEquals("one row per key for " + code, keys.size(), got.get(0).size());
        return keys.toString();
    }

    // Like-words search matches part of the key in any case, newest first, all rows of a key
    @Test
    public void likeWordsSearchMatchesKeyPart() throws Exception {
        insert(app, row("Night of the Living Dead", "Midnight Horror", TRENDING, 3),
                row("Carnival of Souls", "Midnight Horror", TRENDING, 1),
                row("Haxan", "horror hour", RARE, 2), row("Horror Express", "Silent", TRENDING, 4));
        assertEquals(List.of("Night of the Living Dead", "Haxan", "Carnival of Souls"),
                names(bg(() -> repo.getAllMoviesMagnetsByLikeWords("HORROR"))));
        assertTrue(bg(() -> repo.getAllMoviesMagnetsByLikeWords("comedy")).isEmpty());
    }

    // Delete by names removes exactly the named rows; unknown names remove nothing
    @Test
    public void deleteByMovieNamesRemovesOnlyThoseRows() throws Exception {
        insert(app, row("A", "k", TRENDING, 1), row("B", "k", TRENDING, 2), row("C", "k", RARE, 3));
        bg(() -> {
            repo.deleteMagnetByMovieNames("A", "C", "Z");
            repo.deleteMagnetByMovieNames();
            return null;
        });
        assertEquals(1, (int) bg(repo::getRowCount));
        assertEquals(List.of("B"), names(bg(() -> repo.getAllMoviesMagnetsByKey("k"))));
    }
}
