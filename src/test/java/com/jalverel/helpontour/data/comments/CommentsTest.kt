/*
 * Exercises the comments repository from the app's graph against the stub server. It covers paging
 * with and without likes, a missing likes link, sending comments and replies, a response that
 * cannot be mapped, and deleting.
 */
package com.jalverel.helpontour.data.comments

import com.jalverel.helpontour.AppTest
import com.jalverel.helpontour.core.featureFlags.FeatureFlag
import com.jalverel.helpontour.data.models.CommentDTO
import com.jalverel.helpontour.domain.core.CompleteResponse
import com.jalverel.helpontour.domain.core.DomainResponse
import com.jalverel.helpontour.domain.core.models.CommentsPage
import com.jalverel.helpontour.domain.core.models.Like
import com.jalverel.helpontour.presentation.legacy.models.Comment
import com.jalverel.helpontour.stubs.StubServer
import io.sentry.Sentry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CommentsTest : AppTest() {

    private val repository get() = graph.commentsRepository

    /**
     * Collects the whole flow in a blocking call, so each test sees every emitted item in order.
     */
    private fun <T> Flow<T>.all() = runBlocking { toList() }

    /**
     * Both the call that returns the flow and its collection run blocking.
     */
    private fun page(url: String) = runBlocking { repository.getComments(url) }.all()

    /**
     * Counts server requests whose path contains /like, to prove that likes were not fetched.
     */
    private fun likeRequests() = StubServer.record.requests.count { "/like" in it }

    @Test
    fun `a page loads through the app's graph with each comment's like and counter`() {
        signIn("token-ana")
        setFlag(FeatureFlag.Boolean.ShowCommentLikeButton, true)
        // With the flag on, comments carry their like data and the page keeps the next page link
        // posts/1/comments?page=2.
        assertEquals(
            listOf(
                DomainResponse.Success(
                    CommentsPage(
                        listOf(Comment(101, "See you all in London!", Like(1, true, 2)), Comment(102, "Front row or nothing.", Like(null, false, 0))),
                        "posts/1/comments?page=2",
                    )
                )
            ),
            page("posts/1/comments"),
        )
    }

    @Test
    fun `with the like button off, or past the last page, the page comes without likes and none are asked for`() {
        signIn("token-ana")
        val withoutLikes = listOf(Comment(101, "See you all in London!", Like.default), Comment(102, "Front row or nothing.", Like.default))
        // With the flag off, each comment gets Like.default instead.
        assertEquals(listOf(DomainResponse.Success(CommentsPage(withoutLikes, "posts/1/comments?page=2"))), page("posts/1/comments"))

        setFlag(FeatureFlag.Boolean.ShowCommentLikeButton, true)
        // Past the last page the list is empty with no next link, and across both calls no like
        // request was made.
        assertEquals(listOf(DomainResponse.Success(CommentsPage(emptyList(), null))), page("posts/1/comments?page=3"))
        assertEquals(0, likeRequests())
    }

    @Test
    fun `a missing likes link is reported and a server failure ends in an error`() {
        setFlag(FeatureFlag.Boolean.ShowCommentLikeButton, true)
        // A post whose response lacks both likes and counters links yields one Error, makes no
        // like request and sends a Sentry report naming both links.
        assertTrue(page("posts/2/comments").single() is DomainResponse.Error)
        assertEquals(0, likeRequests())
        Sentry.flush(5_000)
        assertTrue(StubServer.record.errorReports.any { "Likes link = null and Counters link = null" in it })

        // An unknown post ends in a single Error.
        assertTrue(page("posts/99/comments").single() is DomainResponse.Error)
    }

    @Test
    fun `a sent comment comes back as stored, with or without a reply, and an unmappable answer emits nothing`() {
        signIn("token-ben")
        val sent = runBlocking { repository.sendComment("posts/2/comments", "Count me in", null) }.all()
        val reply = runBlocking { repository.sendComment("posts/2/comments", "Same here", 201) }.all()
        assertEquals(listOf(DomainResponse.Success(Comment(202, "Count me in", Like.default))), sent)
        assertEquals(listOf(DomainResponse.Success(Comment(203, "Same here", Like.default))), reply)
        // drop(1) skips the seeded comment, so the two sent ones show their references: null, then
        // 201.
        assertEquals(listOf(null, 201), StubServer.state.posts[1].comments.drop(1).map { it.referencedCommentId })
        // Replying to comment 999, which does not exist, ends in an Error.
        assertTrue(runBlocking { repository.sendComment("posts/2/comments", "Ghost", 999) }.all().single() is DomainResponse.Error)

        // Delegates every call to the real API except post, which answers with a comment that has
        // null text; the repository then emits nothing at all.
        val noText = object : CommentsApi by graph.commentsApi {
            override suspend fun post(url: String, body: PostCommentBodyDTO) = CommentDTO(id = 7, text = null)
        }
        val repository = CommentsDataModule.providesCommentsRepository(noText, graph.likeApi, graph.eventsTracker, graph.featureFlagsProvider)
        assertEquals(emptyList<Any>(), runBlocking { repository.sendComment("posts/2/comments", "x", null) }.all())
    }

    @Test
    fun `deleting a comment succeeds once and fails for an unknown one`() {
        signIn("token-ana")
        // The first delete succeeds and removes comment 102 from the first post; the repeat finds
        // nothing and errors.
        assertEquals(listOf(CompleteResponse.Success), runBlocking { repository.deleteComment("comments", 102) }.all())
        assertTrue(StubServer.state.posts[0].comments.none { it.id == 102 })
        assertTrue(runBlocking { repository.deleteComment("comments", 102) }.all().single() is CompleteResponse.Error)
    }
}
