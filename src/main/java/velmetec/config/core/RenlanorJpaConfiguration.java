package velmetec.config.core;

import com.querydsl.jpa.impl.JPAQueryFactory;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.springframework.context.annotation.Bean;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.SharedEntityManagerCreator;

import velmetec.spring.persist.jpa.spring.repository.SystemAttributeRepository;

/**
 * Base of the modules' JPA configurations: the shared entity manager, the Querydsl query factory
 * and the system attribute repositories, on Spring Boot's entityManagerFactory.
 */
@EnableJpaRepositories(basePackageClasses = SystemAttributeRepository.class)
public abstract class RenlanorJpaConfiguration {

    @Bean
    public EntityManager entityManager(EntityManagerFactory entityManagerFactory) {
        // A shared proxy that routes each call to the EntityManager of the current transaction, so
        // the single JPAQueryFactory below can serve every thread.
        return SharedEntityManagerCreator.createSharedEntityManager(entityManagerFactory);
    }

    @Bean
    public JPAQueryFactory jpaQueryFactory(EntityManager entityManager) {
        return new JPAQueryFactory(entityManager);
    }
}
